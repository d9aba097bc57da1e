// Stand-in for the AppUpdate-style downloader's InstallConfig: the FileProvider authority the APK is shared through.
package installer

object InstallConfig {
    /** Declared in the manifest as an androidx.core FileProvider with @xml/app_update_file_paths. */
    const val AUTHORITY = "com.nornelix.daqiandy.fileProvider"
}
