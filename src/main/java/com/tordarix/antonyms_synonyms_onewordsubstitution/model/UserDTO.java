/*
 * Holds a user name and a password as plain strings; the no-argument constructor leaves both null,
 * and the setters fill them.
 */
package com.tordarix.antonyms_synonyms_onewordsubstitution.model;

public class UserDTO {

    private String UserName, Password;

    public UserDTO(String password, String userName) {
        Password = password;
        UserName = userName;
    }

    public UserDTO() {

    }

    public String getPassword() {
        return Password;
    }

    public String getUserName() {
        return UserName;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }
}
