/*
 * Maps a file name's extension to one of four built-in Android icons: picture, media, document or
 * generic.
 */
package com.jaldavo.stosilkbag.yunxin.file;

import java.util.Locale;

/**
 * Icon for a file, chosen by the extension of its name.
 */
public class FileIcons {

    public static int getIconRes(String fileName) {
        // Locale.US keeps lower-casing the same under any device locale; a null name becomes ""
        // and gets the generic icon.
        String name = fileName == null ? "" : fileName.toLowerCase(Locale.US);
        // lastIndexOf gives -1 when there is no dot, so the +1 makes the whole name the extension.
        // "Report.PDF" gives "pdf", "README" gives "readme" and falls to default, and "a.tar.gz"
        // gives "gz".
        String ext = name.substring(name.lastIndexOf('.') + 1);
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
                return android.R.drawable.ic_menu_gallery;
            case "mp3":
            case "amr":
            case "wav":
            case "aac":
            case "mp4":
            case "3gp":
            case "avi":
                return android.R.drawable.ic_media_play;
            case "doc":
            case "docx":
            case "xls":
            case "xlsx":
            case "ppt":
            case "pptx":
            case "pdf":
            case "txt":
                return android.R.drawable.ic_menu_agenda;
            default:
                return android.R.drawable.ic_menu_save;
        }
    }
}
