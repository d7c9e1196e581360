package app.home

/** The genres of the home chips are the catalog's genres. */
typealias Genre = app.catalog.Genre
