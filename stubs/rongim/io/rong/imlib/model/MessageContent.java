// Stand-in for Rong Cloud IM SDK's io.rong.imlib.model.MessageContent (no Rong IM SDK is served by
// a registry): the content of a message, e.g. a TextMessage.
package io.rong.imlib.model;

public abstract class MessageContent {
}
