/*
 * Wraps a single file path string, which stays null until setFilePath is called.
 */
package com.welbelix.shopass.model;

public class FileImageModel {


    /**
     * 文件储存路径
     */
   private String FilePath;

    public FileImageModel( ) {

    }



    public String getFilePath() {
        return FilePath;
    }


    public void setFilePath(String filePath) {
        FilePath = filePath;
    }

}
