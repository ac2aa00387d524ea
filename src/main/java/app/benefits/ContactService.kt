package app.benefits

/**
 * The contact requests' service that the contact forms' view models are given; none of the
 * screens in the build calls a member of it yet.
 */
class ContactService
