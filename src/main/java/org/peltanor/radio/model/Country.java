/*
 * Plain data holder for a country's name, a file name and a locale string.
 */
package org.peltanor.radio.model;

public class Country {
    public String countryName;
    public String file;
    public String locale;
}
