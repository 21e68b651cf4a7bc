/**
 * Fixture controller mapped at /user, with one GET and one POST endpoint.
 */
@RestController
@RequestMapping("/user")
public class UserController {

    /** 查询用户 */
    @GetMapping("/get")
    public void get(Long id) { }

    @RequestMapping(value = "/save", method = RequestMethod.POST)
    public void save(String name) { }
}
