/*
 * Describes a topic by its English name, its Hindi name and a count of files, all three set
 * together by the constructor.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class Topic_DTO {
    public Topic_DTO(String topic_Name_Eng, String topic_Name_Hindi, int numberOfFile) {
        Topic_Name_Eng = topic_Name_Eng;
        Topic_Name_Hindi = topic_Name_Hindi;
        NumberOfFile = numberOfFile;
    }

    private String Topic_Name_Eng ;
    private String Topic_Name_Hindi ;

    /**
     * Package-private primitive int; the Integer getter and setter box and unbox it on each call.
     */
    int NumberOfFile ;

    public Integer getNumberOfFile() {
        return NumberOfFile;
    }

    public String getTopic_Name_Eng() {
        return Topic_Name_Eng;
    }

    public String getTopic_Name_Hindi() {
        return Topic_Name_Hindi;
    }

    /**
     * Because of unboxing, passing null here throws NullPointerException.
     */
    public void setNumberOfFile(Integer numberOfFile) {
        NumberOfFile = numberOfFile;
    }

    public void setTopic_Name_Eng(String topic_Name_Eng) {
        Topic_Name_Eng = topic_Name_Eng;
    }

    public void setTopic_Name_Hindi(String topic_Name_Hindi) {
        Topic_Name_Hindi = topic_Name_Hindi;
    }
}
