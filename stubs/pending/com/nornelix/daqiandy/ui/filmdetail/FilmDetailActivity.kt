// Placeholder (start-up area) until src/main/java/com/nornelix/daqiandy/ui/filmdetail/FilmDetailActivity.kt comes into the build in another area; then delete this file
package com.nornelix.daqiandy.ui.filmdetail

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class FilmDetailActivity : AppCompatActivity() {
    companion object {
        fun open(context: Context?, filmId: Long?) {
            context?.startActivity(Intent(context, FilmDetailActivity::class.java).putExtra("filmId", filmId))
        }
    }
}
