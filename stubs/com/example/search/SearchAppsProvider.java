// Stand-in for the search library com.example.search: what it asks the host app for.
package com.example.search;

import java.util.ArrayList;

/**
 * The app that hosts the search gives the items (its apps) to search in.
 */
public interface SearchAppsProvider {
    ArrayList getItems();
}
