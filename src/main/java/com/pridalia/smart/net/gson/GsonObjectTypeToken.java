/*
 * Implements ParameterizedType by returning a raw class, type arguments and owner type fixed at
 * construction, so code that reads generic types by reflection can be handed one built at runtime.
 */
package com.pridalia.smart.net.gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class GsonObjectTypeToken implements ParameterizedType {

    private final Class<?> raw;
    private final Type[] args;
    private final Type owner;

    public GsonObjectTypeToken(Class<?> rawType, Type[] typeArguments, Type ownerType) {
        raw = rawType;
        // A null argument list becomes an empty array, so getActualTypeArguments never returns
        // null.
        args = typeArguments != null ? typeArguments : new Type[0];
        owner = ownerType;
    }

    @Override
    public Type[] getActualTypeArguments() {
        return args;
    }

    @Override
    public Type getOwnerType() {
        return owner;
    }

    @Override
    public Type getRawType() {
        return raw;
    }

}
