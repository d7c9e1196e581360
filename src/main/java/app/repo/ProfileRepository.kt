package app.repo

/** The user repository under the name the profile edit screens use. */
typealias ProfileRepository = app.zalvolia.repo.DataRepository
