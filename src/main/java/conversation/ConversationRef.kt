package conversation

/** A message of the employee's to the employer's contact requests: its subject and its text. */
class ConversationRef(val subject: String, val message: String)
