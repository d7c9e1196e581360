package app.repo

/** The user repository under the name the profile edit screens use (upsertRecord = update profile). */
typealias ProfileRepository = app.zalvolia.repo.DataRepository
