// Stand-in for the reply callback that a message handler is handed (app.dispatch.MessageHandler);
// its library is unclear and no member is used.
package reply

interface Callback
