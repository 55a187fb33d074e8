/*
 * Converts java.util.Date to and from JSON for Gson: writing always emits epoch milliseconds,
 * while reading accepts JSON null, a number, a digit string or ISO 8601 text.
 */
package com.raldaren.pirates.perets.Models.User.GsonHelper;

import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Dates as ms since the epoch; reads a number, a string of digits or an ISO 8601 string.
 */
class DateTypeAdapterPlus extends TypeAdapter<Date>
{
	@Override
	public void write(JsonWriter out, Date value) throws IOException
	{
		if(value == null)
		{
			out.nullValue();
		}
		else
		{
			// Written as a plain JSON number, so Date(12345) becomes 12345.
			out.value(value.getTime());
		}
	}

	@Override
	public Date read(JsonReader in) throws IOException
	{
		if(in.peek() == JsonToken.NULL)
		{
			in.nextNull();
			return null;
		}
		if(in.peek() == JsonToken.NUMBER)
		{
			return new Date(in.nextLong());
		}
		String text = in.nextString();
		// A quoted count such as "-500" is read as milliseconds; one beyond the long range makes
		// parseLong throw NumberFormatException.
		if(text.matches("-?\\d+"))
		{
			return new Date(Long.parseLong(text));
		}
		try
		{
			return ISO8601Utils.parse(text, new ParsePosition(0));
		}
		catch(ParseException e)
		{
			throw new JsonParseException(text, e);
		}
	}
}
