/*
 * Pairs the stored name of a file with the name shown for it. Both are plain strings, read and
 * written without checks, and both are null until set.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class PaperQuestionDTO {
    private String ActualFileName ;
    private String FileDisplayName ;

    public String getActualFileName() {
        return ActualFileName;
    }

    public String getFileDisplayName() {
        return FileDisplayName;
    }


    public void setActualFileName(String actualFileName) {
        ActualFileName = actualFileName;
    }

    public void setFileDisplayName(String fileDisplayName) {
        FileDisplayName = fileDisplayName;
    }
}
