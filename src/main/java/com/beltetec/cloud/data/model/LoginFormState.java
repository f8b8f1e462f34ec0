/*
 * Immutable result of login-form validation, built either with error resource ids or with a
 * validity flag.
 */
package com.beltetec.cloud.data.model;

/**
 * Validation state of the login form: a string-resource id per wrong field, or valid.
 */
public class LoginFormState {

    private Integer usernameError;
    private Integer passwordError;
    private boolean isDataValid;

    /**
     * An error state is never valid: isDataValid is forced to false even when both ids passed in
     * are null.
     */
    public LoginFormState(Integer usernameError, Integer passwordError) {
        this.usernameError = usernameError;
        this.passwordError = passwordError;
        this.isDataValid = false;
    }

    /**
     * Clears both errors; passing false gives a state that is invalid but points at no field.
     */
    public LoginFormState(boolean isDataValid) {
        this.usernameError = null;
        this.passwordError = null;
        this.isDataValid = isDataValid;
    }

    public Integer getUsernameError() {
        return usernameError;
    }

    public Integer getPasswordError() {
        return passwordError;
    }

    public boolean isDataValid() {
        return isDataValid;
    }

    @Override
    public String toString() {
        return "LoginFormState{" +
                "usernameError=" + usernameError +
                ", passwordError=" + passwordError +
                ", isDataValid=" + isDataValid +
                '}';
    }
}
