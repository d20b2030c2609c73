package model

/** A "slack-notify" reply as the album screen parses it; nothing of it is read. */
class SlackNotifyModel
