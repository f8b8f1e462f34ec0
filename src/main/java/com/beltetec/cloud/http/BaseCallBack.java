/*
 * Base for response callbacks. The constructor records the concrete type argument T by reflection,
 * and the three abstract hooks receive an HTTP status code, a transport failure, or the typed
 * result.
 */
package com.beltetec.cloud.http;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;

public abstract class BaseCallBack<T> {

    public Type mType;

    public BaseCallBack() {
        // getClass() is the runtime subclass, so an anonymous new BaseCallBack<Foo>() {} yields
        // Foo.
        mType = getSuperclassTypeParameter(getClass());
    }

    //获取T里面的参数类型
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        //通过反射获取子类的泛型父类Type,即BaseCallBack<T>
        Type superclass = subclass.getGenericSuperclass();
        // A subclass that extends BaseCallBack without a type argument has a plain Class
        // superclass, so mType stays null.
        if (superclass instanceof Class) {
            return null;
        }
        //获得参数化类型
        ParameterizedType parameterized = (ParameterizedType) superclass;
        //取第一个类型参数T
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public abstract void onError(int statusCode);

    public abstract void onFailure(Call call, IOException e);

    public abstract void onSuccess(T t);
}
