/*
 * Lets Gson write a foreign-key object as its bare numeric id, and read an id back into a new
 * object of the field's type, for any class implementing ICustomTypeAdapterGetable.
 */
package com.pellator.tygj.gson;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 用在外键字段上(@JsonAdapter)：Java 中是对象，json 中只是它的 id，如 "archiveItemId": 102384。
 * 读入时新建一个只带 id 的对象，与 ORMLite 读出的外键对象一样。
 */
public class CustomTypeAdapterFactory implements TypeAdapterFactory {

	@Override
	public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
		final Class<? super T> rawType = type.getRawType();
		// Returning null tells Gson this factory does not handle the type, so other adapters take
		// over.
		if (!ICustomTypeAdapterGetable.class.isAssignableFrom(rawType)) {
			return null;
		}
		return new TypeAdapter<T>() {
			@Override
			public void write(JsonWriter out, T value) throws IOException {
				if (value == null) {
					out.nullValue();
				} else {
					out.value(((ICustomTypeAdapterGetable) value).getId());
				}
			}

			@SuppressWarnings("unchecked")
			@Override
			public T read(JsonReader in) throws IOException {
				if (in.peek() == JsonToken.NULL) {
					in.nextNull();
					return null;
				}
				// The token must be a number that fits a long. The new instance needs a
				// no-argument constructor reachable by newInstance, or the failure is wrapped in
				// JsonParseException.
				long id = in.nextLong();
				try {
					ICustomTypeAdapterGetable entity = (ICustomTypeAdapterGetable) rawType.newInstance();
					entity.setId(id);
					return (T) entity;
				} catch (Exception e) {
					throw new JsonParseException("无法创建 " + rawType.getName(), e);
				}
			}
		};
	}
}
