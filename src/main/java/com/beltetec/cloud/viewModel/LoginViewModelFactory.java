/*
 * Creates LoginViewModel instances for ViewModelProvider, each one using the repository from
 * LoginRepository.getInstance with a new LoginDataSource; any other class is rejected.
 */
package com.beltetec.cloud.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.beltetec.cloud.data.LoginDataSource;
import com.beltetec.cloud.data.LoginRepository;

public class LoginViewModelFactory implements ViewModelProvider.Factory {

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts LoginViewModel's supertypes, such as ViewModel itself.
        if (modelClass.isAssignableFrom(LoginViewModel.class)) {
            return (T) new LoginViewModel(LoginRepository.getInstance(new LoginDataSource()));
        }
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
