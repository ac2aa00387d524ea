package app.details

/** The products whose spending a card's details list. */
enum class ServiceTypes {
    APZ,
    MOB
}
