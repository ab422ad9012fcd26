package com.ralrilor.app.ui.screens

import androidx.compose.runtime.Composer
import com.ralrilor.app.data.model.Track

// Runs the track panel composable again with the captured arguments.
public class HomeTrackPanelRecompose public constructor(
    val `$track`: Track,
    val `$tracks`: List<Any?>,
    val `$isActive`: Boolean,
    val `$primaryColor`: Long,
    val `$secondaryColor`: Long,
    val `$isPlaying`: Boolean,
    val `$isSelected`: Boolean,
    val `$alpha`: Float,
    val `$subtitle`: String,
    val `$showArt`: Boolean,
    val `$showDuration`: Boolean,
    val `$enabled`: Boolean,
    val `$onPlay`: () -> Unit,
    val `$onSelect`: (Any?) -> Unit,
    val `$onEdit`: () -> Unit,
    val `$onDelete`: () -> Unit,
    val `$onShare`: () -> Unit,
    val `$onRemove`: () -> Unit,
    val `$onMore`: () -> Unit,
    val `$onToggle`: (Any?) -> Unit,
    val `$onOpen`: () -> Unit,
    val `$onHide`: () -> Unit,
    val `$onRetry`: () -> Unit,
    val `$onReorder`: (Any?, Any?) -> Unit,
    val `$onDrag`: () -> Unit,
    val `$onDrop`: (Any?) -> Unit,
    val `$$changed`: Int,
    val `$$changed1`: Int,
    val `$$changed2`: Int,
) : Function2<Composer, Any?, Unit> {
  /**
   * p2 must hold an Int; the cast below throws for anything else, null included.
   */
  public override fun invoke(p1: Composer, p2: Any?) {
    // Twenty-six captured values and three changed ints come before the composer; same-typed
    // neighbours like primaryColor and secondaryColor, or the many () -> Unit callbacks, would
    // still compile if swapped.
    homeTrackPanelRecompose(`$track`, `$tracks`, `$isActive`, `$primaryColor`, `$secondaryColor`,
        `$isPlaying`, `$isSelected`, `$alpha`, `$subtitle`, `$showArt`, `$showDuration`,
        `$enabled`, `$onPlay`, `$onSelect`, `$onEdit`, `$onDelete`, `$onShare`, `$onRemove`,
        `$onMore`, `$onToggle`, `$onOpen`, `$onHide`, `$onRetry`, `$onReorder`, `$onDrag`,
        `$onDrop`, `$$changed`, `$$changed1`, `$$changed2`, p1, p2 as Int)
  }
}
