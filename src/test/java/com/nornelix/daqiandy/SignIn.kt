package com.nornelix.daqiandy

import com.google.gson.Gson
import com.nornelix.base.bean.User
import com.nornelix.base.user.UserManager
import com.nornelix.daqiandy.room.entity.FilmEntity
import com.nornelix.daqiandy.ui.login.Account

/** Signs in with the server's one-key login and stores the user as the app does. */
object SignIn {
    fun user(phone: String = "13800000001", imei: String = "t"): User {
        Account.ready()
        return Gson().fromJson(Account.login(phone, imei), User::class.java).also { UserManager.saveUser(it) }
    }

    /** A download row as the download sheets store it (type 2 film, 1 series episode). */
    fun film(uid: Long, id: String, type: Int, task: String, state: Int, parent: String? = null, number: Int = 0, episode: String = id) =
        FilmEntity(
            uid = uid, filmId = id, type = type, title = "F${parent ?: id}", releaseDate = null, episodesTotal = 2,
            size = 1, runtime = 2, countries = null, tags = null, coverUrl = null, coverPortraitUrl = null,
            resolution = 720, episodeId = episode, episodesNumber = number, fileName = "$task.mp4",
            filePath = "/tmp/dl/", fileID = task, downTaskId = parent,
        ).apply { this.state = state }
}
