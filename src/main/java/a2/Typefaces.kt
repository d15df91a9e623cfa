/*
 * Maps a stored font id to a Typeface. Ids 0 to 5 are platform faces, and 6 to 35 load a file from
 * the app's assets through fontFromAsset. Any other id falls back to the default face. The Context
 * is used only to reach the AssetManager for the asset ids.
 */
package a2

import android.content.Context
import android.graphics.Typeface

/**
 * The display's fonts: the system faces and the font files under assets/fonts, by font id.
 */
object Typefaces {
    @JvmStatic
    fun fontFromAsset(context: Context, path: String): Typeface {
        // Builds a new Typeface from the file on every call. A path that is not in assets makes
        // the platform throw rather than return a fallback face.
        return Typeface.createFromAsset(context.assets, path)
    }

    @JvmStatic
    fun typefaceFor(context: Context, font: Int): Typeface {
        // The ids are stored setting values, so renumbering or reordering branches changes the
        // font that existing users see. Example: a stored id of 36 or -1 reaches else and draws
        // with Typeface.DEFAULT.
        return when (font) {
            0 -> Typeface.DEFAULT
            1 -> Typeface.DEFAULT_BOLD
            // Italic has no constant of its own, so it is taken from the default family by style.
            2 -> Typeface.defaultFromStyle(Typeface.ITALIC)
            3 -> Typeface.SERIF
            4 -> Typeface.SANS_SERIF
            5 -> Typeface.MONOSPACE
            6 -> fontFromAsset(context, "fonts/dotted.ttf")
            7 -> fontFromAsset(context, "fonts/ralewaydots.ttf")
            8 -> fontFromAsset(context, "fonts/ginga.ttf")
            9 -> fontFromAsset(context, "fonts/grinched.ttf")
            10 -> fontFromAsset(context, "fonts/parryhotter.ttf")
            11 -> fontFromAsset(context, "fonts/snackpatrol.otf")
            12 -> fontFromAsset(context, "fonts/trashco.ttf")
            13 -> fontFromAsset(context, "fonts/homoarak.ttf")
            14 -> fontFromAsset(context, "fonts/waltograph.ttf")
            15 -> fontFromAsset(context, "fonts/halo3.ttf")
            16 -> fontFromAsset(context, "fonts/ubuntu.ttf")
            17 -> fontFromAsset(context, "fonts/pixel.ttf")
            18 -> fontFromAsset(context, "fonts/roboto.ttf")
            19 -> fontFromAsset(context, "fonts/roboto_thin.ttf")
            20 -> fontFromAsset(context, "fonts/roboto_light.ttf")
            21 -> fontFromAsset(context, "fonts/ritaglio.ttf")
            22 -> fontFromAsset(context, "fonts/philippine.otf")
            23 -> fontFromAsset(context, "fonts/some_time_later.otf")
            24 -> fontFromAsset(context, "fonts/lcd.otf")
            25 -> fontFromAsset(context, "fonts/black_chancery.ttf")
            26 -> fontFromAsset(context, "fonts/ninja.ttf")
            27 -> fontFromAsset(context, "fonts/still_time.ttf")
            28 -> fontFromAsset(context, "fonts/bristol.otf")
            29 -> fontFromAsset(context, "fonts/economica.ttf")
            30 -> fontFromAsset(context, "fonts/porkys.ttf")
            31 -> fontFromAsset(context, "fonts/quickhand.ttf")
            32 -> fontFromAsset(context, "fonts/tr2n.ttf")
            33 -> fontFromAsset(context, "fonts/samsung_sans.ttf")
            34 -> fontFromAsset(context, "fonts/clock2017r.ttf")
            35 -> fontFromAsset(context, "fonts/clock2016.ttf")
            else -> Typeface.DEFAULT
        }
    }
}
