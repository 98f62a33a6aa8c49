/*
 * Parses a raw text resource into three index-aligned tables the first time the class is used.
 * PROVINCES[p] names a province, CITIES[p] holds its cities and COUNTIES[p][c] the districts of
 * city c. Each data line has the form name|city:district,district;city:district, and every level
 * gets the shared unset text prepended, so real data starts at index 1. The static block reads
 * AppUtil.appContext, so that must be set before first access, and a read error fails class
 * loading.
 */
package com.zenravio.snacks.view.widget.wheelcity;

import com.zenravio.snacks.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtil;

/**
 * Provinces, their cities and the cities' districts for the region wheels, read once from
 * res/raw/address_data.txt. Entry 0 of every list is the "not set" text, so a part left at 0 was
 * never chosen.
 */
public class AddressData {

    public static final String[] PROVINCES;
    public static final String[][] CITIES;
    public static final String[][][] COUNTIES;

    static {
        String unset = AppUtil.appContext.getString(R.string.add_address_un_set);
        List<String> provinces = new ArrayList<String>();
        List<String[]> cities = new ArrayList<String[]>();
        List<String[][]> counties = new ArrayList<String[][]>();
        // Row 0 of all three tables is the unset entry, so province 0 has exactly one city and one
        // district, both unset.
        provinces.add(unset);
        cities.add(new String[]{unset});
        counties.add(new String[][]{{unset}});
        try {
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    AppUtil.appContext.getResources().openRawResource(R.raw.address_data), "UTF-8"));
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                // Blank lines and lines starting with # are skipped. Any other line must contain a
                // | and each city a :, or split leaves too few parts and indexing throws
                // ArrayIndexOutOfBoundsException.
                if (line.length() == 0 || line.startsWith("#")) {
                    continue;
                }
                String[] province = line.split("\\|");
                String[] cityParts = province[1].split(";");
                // Arrays are one longer than the parsed parts to hold the unset entry at 0.
                // Example: "A|B:x,y;C:z" gives cities {unset, B, C}, and B's districts are {unset,
                // x, y}.
                String[] cityNames = new String[cityParts.length + 1];
                String[][] districts = new String[cityParts.length + 1][];
                cityNames[0] = unset;
                districts[0] = new String[]{unset};
                for (int i = 0; i < cityParts.length; i++) {
                    String[] city = cityParts[i].split(":");
                    cityNames[i + 1] = city[0];
                    String[] names = city[1].split(",");
                    districts[i + 1] = new String[names.length + 1];
                    districts[i + 1][0] = unset;
                    System.arraycopy(names, 0, districts[i + 1], 1, names.length);
                }
                provinces.add(province[0]);
                cities.add(cityNames);
                counties.add(districts);
            }
            in.close();
        } catch (IOException e) {
            // An unreadable resource fails the static initializer, which leaves the class unusable
            // for the rest of the process.
            throw new IllegalStateException(e);
        }
        PROVINCES = provinces.toArray(new String[0]);
        CITIES = cities.toArray(new String[0][]);
        COUNTIES = counties.toArray(new String[0][][]);
    }
}
