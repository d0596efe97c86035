/*
 * Describes an image upload. The directory and the inherited id and token become text form fields,
 * while the image travels as the multipart part named img.
 */
package com.jalvevex.kanbaijia.findbook.query;

import com.alibaba.fastjson.annotation.JSONField;
import com.jalvevex.kanbaijia.findbook.query.op.IFileQuery;

import java.io.File;

public class FileUpQuery extends BaseQuery implements IFileQuery {
    String directory;
    File imgFile;

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    @JSONField(serialize = false)
    public File getImgFile() {
        return imgFile;
    }

    public void setImgFile(File imgFile) {
        this.imgFile = imgFile;
    }

    @JSONField(serialize = false)
    public String getFileName() {
        return imgFile.getName();
    }

    @JSONField(serialize = false)
    public File getFile() {
        return imgFile;
    }

    @JSONField(serialize = false)
    public String getFileKey() {
        return "img";
    }
}
