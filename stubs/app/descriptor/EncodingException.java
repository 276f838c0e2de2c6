// Stand-in for an internal type of Firebase encoders that the merged class app.folder.MultiTaskWrapper names in
// one of its library roles; no job of the app reaches those roles. Only the members it uses.
package app.descriptor;

public class EncodingException extends Exception {
}
