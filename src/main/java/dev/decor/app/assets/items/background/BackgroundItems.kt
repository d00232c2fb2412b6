package dev.decor.app.assets.items.background

import app.background.BaseBackground
import app.background.ColorBackground
import app.background.FileBackground

/*
 * The background items the photo editor tells apart when it restores the last background. The
 * editor view keeps one of them as its cachingRes.
 */

typealias BackgroundItem = BaseBackground

/** A colour of the preset list. */
typealias PresetBackgroundItem = ColorBackground

/** A texture image. */
typealias PatternBackgroundItem = FileBackground

/** A background made from one of the user's own photos. */
class CustomBackgroundItem : FileBackground()

/** The blurred photo behind the picture. */
class BlurBackgroundItem : BaseBackground()
