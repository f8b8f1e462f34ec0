/*
 * Declares the login, tenant lookup and logout calls; login takes a username and password,
 * getTenants takes a token, and both wrap their value in Result.
 */
package com.beltetec.cloud.data;

import com.beltetec.cloud.data.model.LoggedInUser;
import com.beltetec.cloud.data.model.Tenant;

import java.util.List;

public class LoginDataSource {


    public Result<LoggedInUser> login(String username, String password) {
        return null;
    }

    public Result<List<Tenant>> getTenants(String token) {
        return null;
    }


    public void logout() {
    }
}
