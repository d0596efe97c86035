/*
 * Exposes a status code, which DTOCallback.isOk compares with "000".
 */
package com.jalvevex.kanbaijia.findbook.dto;

public interface ICode {
    String getCode();
}
