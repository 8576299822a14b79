package unnamed

/** A merged toolbar lambda (kinds 0 and 1) over a toolbar and its request; its bodies are in no file. */
class ToolbarAction(toolbar: FloatingToolbar, request: ToolbarRequest, kind: Int)
