package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composer
import com.ralrilor.app.data.model.Track

// Runs the track list composable again with the captured arguments.
public class HomeTrackListRecompose public constructor(
    val `$tracks`: List<Any?>,
    val `$track`: Track,
    val `$isPlaying`: Boolean,
    val `$selectedIds`: Set<Any?>,
    val `$onSelect`: (Any?) -> Unit,
    val `$onDelete`: (Any?) -> Unit,
    val `$onShare`: (Any?) -> Unit,
    val `$onOpen`: (Any?) -> Unit,
    val `$onClick`: () -> Unit,
    val `$$changed`: Int,
    val `$$changed1`: Int,
) : Function2<Composer, Any?, Unit> {
  /**
   * p2 must hold an Int; the cast below throws for anything else, null included.
   */
  public override fun invoke(p1: Composer, p2: Any?) {
    // Both changed ints pass through as captured, ahead of the composer and the cast p2.
    homeTrackListRecompose(`$tracks`, `$track`, `$isPlaying`, `$selectedIds`, `$onSelect`, `$onDelete`,
        `$onShare`, `$onOpen`, `$onClick`, `$$changed`, `$$changed1`, p1, p2 as Int)
  }
}
