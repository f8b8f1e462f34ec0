package com.beltetec.cloud.data;

/**
 * The one login repository of the app, over its LoginDataSource.
 */
public class LoginRepository {

    /**
     * volatile lets other threads see a fully built instance in the double-checked lock below.
     */
    private static volatile LoginRepository instance;

    private final LoginDataSource dataSource;

    private LoginRepository(LoginDataSource dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * The first call's data source is kept; later calls return the same repository.
     */
    public static LoginRepository getInstance(LoginDataSource dataSource) {
        if (instance == null) {
            synchronized (LoginRepository.class) {
                // The second check inside the lock keeps two racing first calls from creating two
                // repositories.
                if (instance == null) {
                    instance = new LoginRepository(dataSource);
                }
            }
        }
        return instance;
    }
}
