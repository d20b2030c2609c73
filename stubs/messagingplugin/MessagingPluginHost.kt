// Stand-in for the firebase_messaging plugin; no member is used.
package messagingplugin

class MessagingPluginHost
