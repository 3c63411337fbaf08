/*
 * Holds one file's name, path, duration and size in bytes.
 */
package com.ralravio.recoveryphoto.deletedrecoveryphoto;

public class photoImage_model {
    public String name;
    public String path;
    public Long duration;
    public long size = 0L;
}
