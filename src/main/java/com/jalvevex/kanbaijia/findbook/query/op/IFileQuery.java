/*
 * Supplies the file, its form key and its filename for multipart uploads.
 */
package com.jalvevex.kanbaijia.findbook.query.op;

import java.io.File;

public interface IFileQuery {
    public File getFile();
    public String getFileKey();
    public String getFileName();
}
