/*
 * Unpacks a zip archive into targetDir entry by entry and rejects any entry whose canonical path
 * leaves that directory. The optional callback runs only after every entry is written; an I/O
 * error or a rejected entry returns false without it.
 */
package com.yy.only.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Installs a downloaded theme package: its zip entries (<themeId>/...) are unpacked into the theme base dir.
 */
public final class FontInstaller {

    /** onInstalled, when given, runs after a successful unpack. */
    public static boolean install(String packagePath, String targetDir, Runnable onInstalled) {
        byte[] buffer = new byte[8192];
        try {
            // The trailing separator makes the prefix test exact: with base /a/themes/, an entry
            // resolving to /a/themes2/x does not pass.
            String base = new File(targetDir).getCanonicalPath() + File.separator;
            ZipInputStream zip = new ZipInputStream(new FileInputStream(packagePath));
            try {
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File out = new File(targetDir, entry.getName());
                    // Files unpacked before a rejected entry stay on disk.
                    if (!out.getCanonicalPath().startsWith(base)) return false;
                    if (entry.isDirectory()) {
                        out.mkdirs();
                        continue;
                    }
                    // Parents are made here because an archive need not list a directory entry
                    // before the files inside it.
                    out.getParentFile().mkdirs();
                    OutputStream os = new FileOutputStream(out);
                    try {
                        int count;
                        // zip.read stops at the end of the current entry, so each file receives
                        // only its own bytes.
                        while ((count = zip.read(buffer)) > 0) {
                            os.write(buffer, 0, count);
                        }
                    } finally {
                        os.close();
                    }
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (onInstalled != null) {
            onInstalled.run();
        }
        return true;
    }
}
