/*
 * A generic response envelope with public fields; T is the payload type.
 */
package com.jaldavo.stosilkbag.utils;

/**
 * 图片上传接口的返回：respCode 为 "000" 表示成功，data 为上传结果
 */
public class HttpResult<T> {
    public String respCode;
    public String resMessage;
    public T data;
}
