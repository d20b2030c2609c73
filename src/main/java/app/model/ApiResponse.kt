package app.model

/**
 * The app's API reply where the caller reads nothing from it (slack-notify).
 */
class ApiResponse
