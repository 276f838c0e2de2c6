package app.db

import app.data.VideoDatabase
import app.jobs.VideoViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** What the screens ask Koin for: one video database, and a VideoViewModel over it. */
val databaseModule = module {
    single { VideoDatabase(androidContext()) }
    viewModel { VideoViewModel(get()) }
}
