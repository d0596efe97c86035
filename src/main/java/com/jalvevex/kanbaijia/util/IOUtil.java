/*
 * Small stream helpers: read a stream into a String or a byte array, close a Closeable quietly,
 * and join integer ids into a comma-separated string.
 */
package com.jalvevex.kanbaijia.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * io工具类
 * 
 */
public class IOUtil {

	/**
	 * 将流转换成字符串
	 * 
	 * @param is
	 * @return
	 */
	public static String convertStreamToString(InputStream is) {
		// Decodes with the platform default charset; readLine strips line breaks, so lines are
		// joined with nothing between them, and an IOException mid-read returns what was read so
		// far. The stream is closed in every case.
		BufferedReader read = new BufferedReader(new InputStreamReader(is));
		StringBuilder builder = new StringBuilder();
		String s;
		try {
			while ((s = read.readLine()) != null) {
				builder.append(s);
			}
		} catch (IOException e) {
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		return builder.toString();
	}

	/**
	 * 关闭流
	 * 
	 * @param close
	 */
	public static void closeStream(Closeable close) {
		if (close != null) {
			try {
				close.close();
			} catch (IOException e) {
			}
		}
	}

	/**
	 * InputStream 转换成Byte
	 * 
	 * @param is
	 * @return
	 * @throws IOException
	 */
	public static byte[] InputStreamToByte(InputStream is) throws IOException {
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		int ch;
		// Copies one byte at a time until read returns -1; the caller keeps ownership of is, which
		// is not closed here.
		while ((ch = is.read()) != -1) {
			bytestream.write(ch);
		}
		byte imgdata[] = bytestream.toByteArray();
		bytestream.close();
		return imgdata;
	}
	
	/**
	 * Example: [3, 7] gives "3,7"; an empty list gives "" and a null list throws.
	 */
	public static String getListIds(List<Integer> ids){
		String sb = "";
		for (int i = 0; i < ids.size(); i++) {
			if (i==ids.size()-1) {
				sb+=ids.get(i)+"";
			}else {
				sb+=ids.get(i)+",";
			}
		}
		
		return sb;
		
	}
}
