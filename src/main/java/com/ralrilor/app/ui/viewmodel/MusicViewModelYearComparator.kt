/*
 * Orders tracks by year, from earliest to latest.
 */
package com.ralrilor.app.ui.viewmodel

import com.ralrilor.app.data.model.Track

internal val yearComparator = compareBy<Track> { it.year }
