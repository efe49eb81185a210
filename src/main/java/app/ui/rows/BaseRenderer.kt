package app.ui.rows

import android.content.Context

// Base for renderers that fill a shared set of rows.
abstract class BaseRenderer<T>(
    val context: Context,
    val rowsSet: Rows,
) : Renderer<T>
