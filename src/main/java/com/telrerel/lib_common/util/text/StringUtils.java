/*
 * Public helpers capitalise a string, strip surrounding quotes and test for emptiness, the last by
 * delegating to StringUtils2. Private helpers turn any object into text: stringify reads streams
 * and readers to the end, joins arrays and collections with no separator, and otherwise uses
 * toString. join and stringify call each other, so nested arrays and collections flatten
 * recursively.
 */
package com.telrerel.lib_common.util.text;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public final class StringUtils {

	/**
	 * The first element is always kept, even if blank, while later elements are dropped when their
	 * text trims to nothing. Example: with separator "," the list "a", " ", "b" gives "a,b", and
	 * the list " ", "b" gives " ,b".
	 */
	private static <T> String join(final String separator, final Collection<T> coll) {
		if (coll == null || coll.isEmpty()) {
			return "";
		}
		Iterator<T> iterator = coll.iterator();
		final T first = iterator.next();
		final StringBuilder buf = new StringBuilder(stringify(first, ""));
		while (iterator.hasNext()) {
			final T element = iterator.next();
			if (stringify(element, "").trim().length() != 0) {
				buf.append(separator);
				buf.append(stringify(element, ""));
			}
		}
		return buf.toString();
	}


	private static <T> String joinArray(final String separator, final T... array) {
		return join(separator, Arrays.asList(array));
	}


	private static String readStream(final InputStream stream) {
		final StringWriter builder = new StringWriter();
		copy(new InputStreamReader(stream), builder);
		return builder.toString();
	}


	private static String readReader(final Reader it) {
		final StringWriter builder = new StringWriter();
		copy(it, builder);
		return builder.toString();
	}


	private static int copy(final Reader pReader, final Writer pWriter) {
		long count = copyChars(pReader, pWriter);
		// A count above Integer.MAX_VALUE is returned as -1, but the text has still been copied in
		// full.
		if (count > Integer.MAX_VALUE) {
			return -1;
		}
		return (int) count;
	}


	private static long copyChars(final Reader pReader, final Writer pWriter) throws RuntimeException {
		try {
			// Reads in 4096-character chunks until read returns -1 and rethrows any IOException
			// unchecked; the reader is not closed here.
			char[] buffer = new char[4096];
			long count = 0L;
			int n;
			while (-1 != (n = pReader.read(buffer))) {
				pWriter.write(buffer, 0, n);
				count += n;
			}
			return count;
		} catch (IOException ioe) {
			throw new RuntimeException(ioe);
		}
	}


	private static String stringify(final Object it, final String defaultValue) {
		if (it == null) {
			return defaultValue;
		}
		if (it instanceof InputStream) {
			return readStream((InputStream) it);
		}
		if (it instanceof Reader) {
			return readReader((Reader) it);
		}
		if (it instanceof Object[]) {
			return joinArray("", (Object[]) it);
		}
		if (it instanceof Collection) {
			return join("", (Collection) it);
		}
		return it.toString();
	}


	public static String capitalize(final String it) {
		String text = stringify(it, "");
		// A text of length 0 or 1 is upper-cased whole, and a longer one only at its first
		// character, so "hello" becomes "Hello".
		if (text.length() < 2) {
			return text.length() > 0 ? text.toUpperCase() : text;
		}
		return text.substring(0, 1).toUpperCase() + text.substring(1);
	}


	public static String stripQuotes(String oldValue) {
		try {	
			// A double quote anywhere in the text drops the first and last characters, so
			// "\"abc\"" becomes "abc". If the substring throws, for a lone quote or for null
			// input, the catch keeps the value as it was, and String.valueOf turns null into
			// "null".
			if (oldValue.contains("\"")) {
				oldValue = oldValue.substring(1, oldValue.length() - 1);
			}
		} catch (Exception e) {
		}
		return String.valueOf(oldValue);
	}

	/**
	 * Same rule as StringUtils2.isEmpty: null, "", empty collections, maps and arrays are empty.
	 */
	public static boolean isEmpty(Object obj) {
		return StringUtils2.isEmpty(obj);
	}

	/**
	 * True when the map is null or holds no value, or an empty one, under the key.
	 */
	public static boolean isEmpty(java.util.Map<?, ?> map, Object key) {
		return map == null || StringUtils2.isEmpty(map.get(key));
	}

	public static boolean isEmptyObject(Object obj) {
		return StringUtils2.isEmpty(obj);
	}
	
}
