package com.epson.fastfoto.base.ui.guideview.shape

/**
 * A spotlight guide over a screen, stepping through its [Target]s. The photo list keeps a slot
 * for one; nothing shows a guide yet.
 */
class Guide(val targets: List<Target>)
