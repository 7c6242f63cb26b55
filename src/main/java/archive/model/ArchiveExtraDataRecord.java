/*
 * Header type that adds no fields to ZipHeader; its signature stays unset unless a caller sets it.
 */
package archive.model;

public class ArchiveExtraDataRecord extends ZipHeader {
}
