/*
 * Plain value holder for one saved account, Serializable so it can travel as an Intent extra; the
 * tests pass it under "object". Text fields start as empty strings, so a new object never returns
 * null unless a setter is given null. The id stays 0 until Global.addAccountToList assigns one.
 */
package com.app.models;

import java.io.Serializable;

public class AccountObject implements Serializable {

    int id;
    String accountname = "", username = "", password = "", recoveryEmail = "", recoveryPhone = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String accountname) {
        this.accountname = accountname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRecoveryEmail() {
        return recoveryEmail;
    }

    public void setRecoveryEmail(String recoveryEmail) {
        this.recoveryEmail = recoveryEmail;
    }

    public String getRecoveryPhone() {
        return recoveryPhone;
    }

    public void setRecoveryPhone(String recoveryPhone) {
        this.recoveryPhone = recoveryPhone;
    }
}
