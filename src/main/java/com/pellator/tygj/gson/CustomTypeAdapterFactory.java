package com.pellator.tygj.gson;
public class CustomTypeAdapterFactory implements com.google.gson.TypeAdapterFactory { public <T> com.google.gson.TypeAdapter<T> create(com.google.gson.Gson g, com.google.gson.reflect.TypeToken<T> t){return null;} }
