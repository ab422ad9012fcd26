package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.ralrilor.app.data.model.Track

// Runs the track row composable again with the captured arguments.
public class HomeTrackRowRecompose public constructor(
    val `$track`: Track,
    val `$isPlaying`: Boolean,
    val `$primaryColor`: Long,
    val `$secondaryColor`: Long,
    val `$isSelected`: Boolean,
    val `$enabled`: Boolean,
    val `$subtitle`: String,
    val `$showArt`: Boolean,
    val `$onPlay`: () -> Unit,
    val `$onSelect`: () -> Unit,
    val `$onEdit`: () -> Unit,
    val `$onDelete`: () -> Unit,
    val `$onShare`: () -> Unit,
    val `$onMore`: () -> Unit,
    val `$onOpen`: () -> Unit,
    val `$modifier`: Modifier,
    val `$$changed`: Int,
    val `$$changed1`: Int,
    val `$$changed2`: Int,
) : Function2<Composer, Any?, Unit> {
  /**
   * p2 must hold an Int, or the cast below throws, null included.
   */
  public override fun invoke(p1: Composer, p2: Any?) {
    // Sixteen captured values, modifier last, then three changed ints; the seven () -> Unit
    // callbacks sit side by side, so only position keeps them apart.
    homeTrackRowRecompose(`$track`, `$isPlaying`, `$primaryColor`, `$secondaryColor`, `$isSelected`,
        `$enabled`, `$subtitle`, `$showArt`, `$onPlay`, `$onSelect`, `$onEdit`, `$onDelete`,
        `$onShare`, `$onMore`, `$onOpen`, `$modifier`, `$$changed`, `$$changed1`, `$$changed2`, p1,
        p2 as Int)
  }
}
