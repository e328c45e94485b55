package com.cyvetia.happycall.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Plain text files in shared storage, such as the account backup that outlives a reinstall.
 */
public class FileUtils {

    /**
     * Creates the folder and writes the text as it is, replacing the file.
     */
    public static void saveFile(String content, String dirPath, String fileName) {
        File dir = new File(dirPath);
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text of the file exactly as saved, or "" when it cannot be read.
     */
    public static String readFile(String path) {
        try {
            return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
