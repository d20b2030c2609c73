package connectivity

/** The reply to "slack-notify"; nothing of it is read. */
class SlackNotifyResponse
